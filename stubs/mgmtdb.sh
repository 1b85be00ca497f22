#!/bin/bash
# Stand-in setup of the management database: starts the local PostgreSQL 15 if it is not running,
# creates the role "GHSUSER" with the password in the wallet stand-in's file, and an empty
# database with the name in the settings, owned by that role, dropping an older one first.
# Run as root. GHS_STUBS_SETTINGS may name another settings file.
set -euo pipefail
settings=${GHS_STUBS_SETTINGS:-$(dirname "$0")/cluster.properties}
setting() { sed -n "s/^$1=//p" "$2" | tail -n 1; }

db=$(setting mgmtdb.name "$settings")
wallet=$(setting wallet.file "$settings")
[[ $wallet = /* ]] || wallet=$(dirname "$settings")/$wallet
password=$(setting MGMTDB.GHSUSER "$wallet")

if ! pg_lsclusters -h 15 main | grep -q online; then
  pg_ctlcluster --skip-systemctl-redirect 15 main start
fi

runuser -u postgres -- psql -q -X -v ON_ERROR_STOP=1 -v db="$db" -v password="$password" <<'SQL'
SET client_min_messages = warning;
SELECT 'CREATE ROLE "GHSUSER"' WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'GHSUSER') \gexec
ALTER ROLE "GHSUSER" WITH LOGIN PASSWORD :'password';
DROP DATABASE IF EXISTS :"db" WITH (FORCE);
CREATE DATABASE :"db" OWNER "GHSUSER";
SQL
echo "Management database $db is ready."
